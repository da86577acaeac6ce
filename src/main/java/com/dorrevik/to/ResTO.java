package com.dorrevik.to;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page read from JSON: {"code": 0, "message": null, "list": [{...}, ...]}. Each entry of "list"
 * is a ResTO too; a missing "code" is 0, a missing "message" null and a missing "list" empty.
 */
public class ResTO {
  public int errorCode;
  public String errorMessage;
  private final List<ResTO> list = new ArrayList<ResTO>();

  public ResTO(JSONObject json) throws JSONException {
    errorCode = json.optInt("code");
    // isNull is also true for a missing key, so getString never meets an absent "message" here.
    errorMessage = json.isNull("message") ? null : json.getString("message");
    JSONArray items = json.optJSONArray("list");
    // An absent or non-array "list" gives null and so an empty list; an entry that is not an
    // object makes getJSONObject throw.
    for (int i = 0; (items != null) && (i < items.length()); i++) {
      list.add(new ResTO(items.getJSONObject(i)));
    }
  }

  public List<ResTO> getList() {
    return list;
  }
}
