package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** Loads the views' images from the app's assets: the image with id N is images/N.png. */
public final class ImageResourceLoader
{
    private static ImageResourceLoader instance = null;

    private final Context context;

    private ImageResourceLoader(Context context)
    {
        this.context = context;
    }

    public static synchronized ImageResourceLoader getInstance(Context context)
    {
        if (instance == null)
        {
            // Holding the application context keeps the singleton from retaining an Activity. The
            // context passed on later calls is ignored.
            instance = new ImageResourceLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns null where there is no image with that id. */
    public Drawable getDrawable(int id)
    {
        // try-with-resources closes the asset stream once it is decoded.
        try (InputStream in = context.getAssets().open("images/" + id + ".png"))
        {
            // This may also give null for data that does not decode.
            return Drawable.createFromStream(in, null);
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
