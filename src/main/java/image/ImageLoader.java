/*
 * Builder-style loader: with creates a fresh instance, apply and load store the options and
 * address, and into does the work, so into must come last. into sets the placeholder first. It
 * decodes asset images synchronously on the calling thread. For web images it starts a new thread
 * per call and posts the decoded bitmap back to the main looper. A failure on either path yields
 * null and leaves the view as it was.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import imageoptions.ImageOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image into an ImageView: with(context).apply(options).load(address).into(view).
 * file:///android_asset/ addresses are read from the app's assets at once; web addresses are
 * fetched on a background thread. The options' placeholder shows until the image is there, and
 * stays when the image cannot be read.
 */
public class ImageLoader {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private ImageOptions options;
    private String address;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public ImageLoader load(String address) {
        this.address = address;
        return this;
    }

    public ImageLoader load(Uri uri) {
        // A null Uri becomes a null address, which into treats as no image and leaves only the
        // placeholder.
        this.address = uri == null ? null : uri.toString();
        return this;
    }

    public void into(final ImageView imageView) {
        if (options != null && options.getPlaceholderResource() != 0) {
            imageView.setImageResource(options.getPlaceholderResource());
        }
        if (address == null || address.isEmpty()) {
            return;
        }
        if (address.startsWith(ASSET_PREFIX)) {
            Bitmap bitmap = readAsset(address.substring(ASSET_PREFIX.length()));
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            return;
        }
        final String webAddress = address;
        // Views may only be touched on the main thread, so the background thread hands the bitmap
        // to this handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = readWeb(webAddress);
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap readAsset(String path) {
        try {
            InputStream inputStream = context.getAssets().open(Uri.decode(path));
            try {
                // decodeStream returns null for data it cannot decode, which into treats the same
                // as a missing file.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap readWeb(String webAddress) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(webAddress).openConnection();
            // Ten seconds each to connect and to read; a timeout throws, and the catch below turns
            // it into null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnect runs on success and on failure alike, after the stream has been closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
