/*
 * Connects a Unity game to the account and payment SDK. onCreate gets the SDK instance, and the
 * lifecycle overrides forward resume, pause and destroy to it. The protected methods named with a
 * leading underscore send device details and a version string to Unity, run login, logout, the
 * member center and payment, and keep role details. Login is the longest path: the SDK login
 * dialog returns a member id and token, TokenCheckTask checks them against a token server in the
 * background, and only a reply with code 0 sends the token and member id on to Unity.
 */
package com.quarovik.iuugame.dl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.DorrevikError;
import com.dorrevik.util.Util;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity activity that connects the game to the Dorrevik SDK. Results go back to Unity through
 * UnitySendMessage to the object MyMsgObj.
 */
public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate and cleared in onDestroy; the lifecycle overrides check it for null before
	 * each call.
	 */
	private Dorrevik	dorrevik;
	
	/**
	 * Role details kept by _setUserInfo, one field per parameter in the same order.
	 */
	String roleLevel;
	String roleCopper;
	String roleGold;
	String roleSex;
	String roleNickname;
	String roleServerName;
	String roleServerId;
	String roleUserId;
	
	private String jsonName;
	/**
	 * Holds the last raw reply from the token check, set in onPostExecute before it is parsed.
	 */
	private String jsonString;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		 String appId ="YOUR_APP_ID";
		 String appKey = "YOUR_APP_KEY";
		 String partnerId ="YOUR_PARTNER_ID";
		 String appSecret="YOUR_APP_SECRET";
		 // The returned instance is kept and used for every later SDK call in this activity.
		 dorrevik = Dorrevik.getInstance(MainActivity.this, appId, appKey,partnerId,appSecret);
		 dorrevik.showDorrevikIconAfterLogined(true);
		 dorrevik.setInitLocation(7);
	
	}

	protected void _initTGameSDK() {
		System.out.println("_initTGameSDK:");
		System.out.println("set macaddress:");
		// Each call sends a single string argument to a named method on MyMsgObj: the MAC address,
		// the platform string, then the version string.
		UnityPlayer.UnitySendMessage("MyMsgObj", "MACAddress",getLocalMacAddress());
		System.out.println("set pf:");
		UnityPlayer.UnitySendMessage("MyMsgObj", "PF","androiddangle");
		UnityPlayer.UnitySendMessage("MyMsgObj", "VersonCode","1.3.0.CN.AN.DL");
	}
	
	 private String getLocalMacAddress() {  
	        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);  
	        // Each step is null-checked, so a missing Wi-Fi service or missing connection info
	        // gives an empty string instead of an exception.
	        WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());  
	       
	        String macAddress = (null == wifiInfo ? null : wifiInfo.getMacAddress());  
	        if (macAddress == null)  
	        {  
	            macAddress = "";  
	        }  
	        System.out.println("mac:"+macAddress);
	        return macAddress;  
	    }  
	 
	protected void _loginTGameSDK() {
		System.out.println("_loginTGameSDK:");
		 SdkLogin();
	}
	
	private void SdkLogin() {
		final Context context = getBaseContext();
		dorrevik.openLoginDialog(this, new CallbackListener() {

			@Override
			public void onLoginSuccess(Bundle values) {
				// A key missing from the bundle gives null, and TokenCheckTask then sends it as
				// the text "null", because String.valueOf turns a null String into that word.
				String memberId 	= values.getString("dj_mid");
				String userName 	= values.getString("dj_username");
				String nickName 	= values.getString("dj_nickname");
				String token 		= values.getString("dj_token");
				
				 // The anonymous subclass uses token, memberId and context from this callback, so
				 // the check result can be tied to the login it belongs to.
				 TokenCheckTask getJson = new TokenCheckTask() {
				 // Runs on the UI thread once the token request has finished, so login does not
				 // block the UI thread while the request runs.
				 @Override
				 protected void onPostExecute(String result) {
                 try { 
                	 jsonString = result;
                     Log.v("AsyncJsonString", jsonString);         
                     // A non-200 reply gives the string "Error", and a failed request gives an
                     // empty string. Neither parses as JSON, so both end up in the JSONException
                     // branch, which tells the player that login failed.
                     JSONObject root = new JSONObject(jsonString);                     
                     // A reply without a numeric code field also throws JSONException, so it too
                     // ends in the login-failed alert.
                     int code = root.getInt("code");   
                     // Unity gets the token and open id only when the server returns code 0;
                     // any other code tells the player that login failed.
                     if(code == 0){
                    	 UnityPlayer.UnitySendMessage("MyMsgObj", "Token",token);
                    	 UnityPlayer.UnitySendMessage("MyMsgObj", "OpenId",memberId);
                     } else {
                    	 Util.alert(context, "登录失败！");
                     }
                 
                 } catch ( JSONException e) {
                     e.printStackTrace();
                     Util.alert(context, "登录失败！");
                 }
				 }
				 };
                	 Log.v("memberId", ":"+memberId);
                	 // Only whether the token is null is logged; its value is masked.
                	 Log.v("token", ":"+(token == null ? "null" : "***"));
                	 // The request runs in the background. The query is put together as
                	 // mid=<memberId>&token=<token>, each value URL-encoded.
                	 getJson.execute(memberId, token);
			}
			
			@Override
			public void onSwitchAccountAndRestart() {
				super.onSwitchAccountAndRestart();
			}
			@Override
			public void onLoginError(DorrevikError error) {
				String errorcode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();
				
			}
			
			@Override
			public void onError(Error error) {
				String errorMsg = error.getMessage();
			}
		});
	}


	protected void _showCenterTGameSDK() {

	}

	protected void _openUserCenterTGameSDK() {
		SdkopenUserCenter();
	}

	private void SdkopenUserCenter() {
		final Context context = getBaseContext();
		// Back from the member center shows a short alert, and a general error shows its message.
		dorrevik.openMemberCenterDialog(context, new CallbackListener() {
			@Override
			public void onMemberCenterBack() {
				Util.alert(context, "onMemberCenterBack");
			}

			@Override
			public void onMemberCenterError(DorrevikError error) {
				String errorcode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();

				
			}
			@Override
			public void onError(Error error) {
				String errorMsg = error.getMessage();
				Util.alert(context, "onError:" + errorMsg);
			}
		});
	}
	protected void _logoutTGameSDK() {
		System.out.println("_logoutTGameSDK:");
		// The version string is sent to Unity again before the SDK logout starts.
		UnityPlayer.UnitySendMessage("MyMsgObj", "VersonCode","1.3.0.CN.AN.DL");
		  SdkLogout();
	}
	
	
	/**
	 * Stores the eight values as given, with no checks.
	 */
	protected void _setUserInfo(String Level,String Copper,String Gold,String Sex,String Nickname,String _serverName,String _serverId,String _userId) {
	roleLevel = Level;
	roleCopper = Copper;
	roleGold = Gold;
	roleSex = Sex;
	roleNickname = Nickname;
	roleServerName = _serverName;
	roleServerId = _serverId;
	roleUserId = _userId;
	}
	
	private void SdkLogout() {
		final Context context = getBaseContext();
		dorrevik.logout(context, new CallbackListener() {
			@Override
			public void onLogoutSuccess() {
			}
			
			@Override
			public void onLogoutError(DorrevikError error) {
				String errorcode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();
				
			}
			@Override
			public void onError(Error error) {
			}
		});
	}
	
	protected void _buyTGameSDK(String title,String orderId,String Price,String description) {
	   Log.v("Price", ":"+Price);
	   Log.v("orderId", ":"+orderId);
	   // The argument order changes here: doSdkPay takes order id, price, title, and the
	   // description is not passed on.
	   doSdkPay(orderId,Price,title);
	}
	
	private void doSdkPay(String orderId,String price,String title) {
		final Context context = getBaseContext();
		// The price must be a whole-number string such as "600", which gives 600; "6.00" or null
		// throws NumberFormatException before the payment dialog opens.
		long l_total_fee =  Long.parseLong(price);
		dorrevik.openPaymentDialog(context, l_total_fee, title, orderId, new CallbackListener() {

			@Override
			public void onPaymentSuccess(String extInfo_back) {
				Util.alert(context, "支付成功！");

			}
			@Override
			public void onPaymentError(DorrevikError error, String extInfo_back) {
				String errorcode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();
			}
			
			@Override
			public void onError(Error error) {

			}
		});
	}


	private void setInfo(){
		final Context context = getBaseContext();
		 dorrevik.getInfo(context, new CallbackListener() {
				@Override			
                   public void onInfoSuccess(Bundle values) {					
					String mid 				= values.getString("dj_mid");
					String username 		= values.getString("dj_username");
					String nickname 		= values.getString("dj_nickname");
					String gender 			= values.getString("dj_gender");
					// dj_level and dj_createdDate must be numeric strings; otherwise parsing
					// throws inside this callback before the alert is shown.
					int level 				= Integer.parseInt(values.getString("dj_level"));
					String avatarUrl 		= values.getString("dj_avatarUrl");

					long createdDate 		= Long.parseLong(values.getString("dj_createdDate"));
					Util.alert(context,
							   "mid: " + mid
							   + "\n username: " + username 
							   + "\n nickname: " + nickname 
							   + "\n gender: " + gender
							   + "\n level: " + level 
							   + "\n avatarUrl: " + avatarUrl 
							   + "\n createdDate: " + createdDate);

				}				
				@Override
				public void onInfoError(DorrevikError error) {
					String errorcode = error.getMErrorCode();
					String errorMsg  = error.getMErrorMessage();
					
				}
				@Override
				public void onError(Error error) {
					String errorMsg = error.getMessage();
				}
			});
	}
	
	@Override
	    protected void onResume() {
	        super.onResume();
	        if (null != dorrevik) {
	        	dorrevik.resume(this);
	        }
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        if (null != dorrevik) {
	        	dorrevik.pause();
	        }
	    }

	    @Override
	    public void onDestroy()
	    {
	        super.onDestroy();
	        if (null != dorrevik) {
	        	dorrevik.destroy();
	        	// Cleared so that the null checks in later lifecycle calls skip the SDK.
	        	dorrevik = null;
	        }
	    }
	    
	    
	    /**
	     * Sends a GET to the token server for member id params[0] and token params[1]. It returns
	     * the body on 200, "Error" on any other status, and an empty string if an exception is thrown.
	     */
	    class TokenCheckTask extends AsyncTask<String, Integer, String> {   
    	   
            /**
             * Starts as an empty string, and neither catch block assigns it, so a thrown exception
             * leaves it empty.
             */
            String result=""; 
          
            @Override
            protected String doInBackground(String... params) {   
        
                try {   
                	// The system property token.url points runs at another token server.
                	String Url =System.getProperty("token.url", "https://token-server.example/api/work/androiddangle/token/?mid=")  ; 
                    // Both values are URL-encoded as UTF-8; for example, a member id of "12 3" is
                    // sent as "12+3".
                    HttpGet httpGet = new HttpGet(Url+URLEncoder.encode(String.valueOf(params[0]), "UTF-8")
                    		+"&token="+URLEncoder.encode(String.valueOf(params[1]), "UTF-8"));
             
                    HttpClient httpClient = new DefaultHttpClient();   

                    HttpResponse httpResponse = httpClient.execute(httpGet);   

                    // The body is read only for status 200.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {   

                        result = EntityUtils.toString(httpResponse.getEntity());   

                    }else{
                        result="Error";
                    }   
                    // Releases the client's connections once the reply has been handled.
                    httpClient.getConnectionManager().shutdown();
                } catch (ClientProtocolException e) {   
                   
                    e.printStackTrace();   
                 
                } catch (IOException e) {   
                
                    e.printStackTrace();   
                  
                }   
                return result;   
            }

        }  
}
