package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlend;

import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public final class BitmapUtils {

    private static final String LOG_TAG = BitmapUtils.class.getSimpleName();
    private static final int TARGET_SIZE_MICRO_THUMBNAIL = 96;
    private static final int OPTIONS_RECYCLE_INPUT = 0x2;
    /**
     * One RenderScript context is shared by every overlay call; volatile makes the double-checked
     * creation below publish a fully built instance to other threads.
     */
    private static volatile RenderScript renderScriptInstance;

    private static RenderScript getRenderScript(Context context) {
        if (renderScriptInstance == null) {
            synchronized (BitmapUtils.class) {
                if (renderScriptInstance == null) {
                    // Created at most once per process, from the first caller's context.
                    renderScriptInstance = RenderScript.create(context);
                }
            }
        }
        return renderScriptInstance;
    }

    private BitmapUtils() {
    }

    /**
     * Loads a bitmap from an Android Resource that contains a nine patch. The nine patch chunk is
     * automatically taken from the loaded resource.
     *
     * @param resources    Android resources object from a context
     * @param resId        The resource id of the nine patch
     * @param targetWidth  The target image's width
     * @param targetHeight The target image's height
     * @return The read bitmap or null, if the loading failed
     */
    public static Bitmap load9PatchBitmap(Resources resources, int resId, int targetWidth,
            int targetHeight) {

        if (targetWidth <= 0 || targetHeight <= 0) {
            throw new IllegalArgumentException(
                    "targetWidth and targetHeight cannot be <= 0, was targetWidth: " + targetWidth
                            + ", targetHeight: " + targetHeight);
        }

        // Decoding can yield null for a missing or undecodable resource; that case falls through
        // to return null.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable ninePatchDrawable =
                    new NinePatchDrawable(resources, bitmap, chunk, new Rect(), null);

            ninePatchDrawable.setBounds(0, 0, targetWidth, targetHeight);

            Bitmap target =
                    Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            ninePatchDrawable.draw(canvas);
            // The source is recycled once drawn, so callers get only the new bitmap and must not
            // keep the decoded one.
            bitmap.recycle(); // free the memory
            return target;
        }
        return null;
    }

    /**
     * Centers and crops a bitmap to fit a specific size using center crop.
     *
     * @param bitmap       The image to crop
     * @param targetWidth  Width of the resulting bitmap
     * @param targetHeight Height of the resulting bitmap
     * @return The cropped bitmap
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {

        if (targetWidth <= 0 || targetHeight <= 0) {
            throw new IllegalArgumentException(
                    "targetWidth and targetHeight cannot be <= 0, was targetWidth: " + targetWidth
                            + ", targetHeight: " + targetHeight);
        }

        // When the size already matches, the same instance is returned, not a copy; callers
        // compare by identity before recycling.
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The larger factor makes the scaled image cover the whole target, so one side overflows
        // and is cut off. Example: 200x100 into 100x100 gives scale 1.0, 200x100 drawn at x -50.
        float scale = Math.max((float) targetWidth / width,
                (float) targetHeight / height); // find scale factor
        // that scales the smaller
        // side down
        float scaleWidth = width * scale;
        float scaleHeight = height * scale;

        float scaledX = (targetWidth - scaleWidth) / 2f; // calc center of the picture
        float scaledY = (targetHeight - scaleHeight) / 2f; // to center it

        RectF squareSize = new RectF(scaledX, scaledY, scaleWidth + scaledX, scaleHeight + scaledY);

        // getConfig can be null for some bitmaps, so ARGB_8888 is used then.
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, config);

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, null, squareSize, null);

        return output;
    }

    /**
     * Scales and center crops a bitmap to have a certain aspect ratio.
     *
     * @param bitmap      The source bitmap
     * @param aspectRatio The target aspect ratio. Must be a fraction of width / height, so
     *                    ration should always be above 0.
     * @return Bitmap with the new aspect ratio. In some edge cases, the source
     * bitmap is returned instead
     */
    public static Bitmap centerCrop(Bitmap bitmap, float aspectRatio) {
        // Ratio of the current aspect to the wanted one. Example: 100x200 (0.5) wanting 1.0 gives
        // 0.5, so the height shrinks to 100. A zero height or aspectRatio makes this infinite or
        // NaN.
        float ratioChange = ((float) bitmap.getWidth() / bitmap.getHeight()) / aspectRatio;
        if (ratioChange < 1f) {
            // width is smaller than height -> height needs to get smaller and width stays the
            // same
            return centerCrop(bitmap, bitmap.getWidth(),
                    (int) (bitmap.getHeight() * ratioChange));
        } else if (ratioChange > 1f) {
            // width is larger than height -> height stays the same and width gets smaller
            return centerCrop(bitmap, (int) (bitmap.getWidth() / ratioChange),
                    bitmap.getHeight());
        } else {
            // if ratio is the same, the bitmap would be returned unmodified since the scaling of 1
            // makes the result the same.
            return bitmap;
        }
    }

    /**
     * Applies an alpha mask to an image to create a clipped image with an alpha channel.
     *
     * <p>Overlays {@param imageArg} with {@param maskArg} and stores it in a newly created image.
     * The mask decides what pixels are see-through. {@param maskArg} and {@param imageArg} need to
     * have the same dimensions.</p>
     *
     * <p>RenderScript is used here to keep heap overhead and executing time as low as possible.</p>
     *
     * @param context  Context used to get the RenderScript instance
     * @param maskArg  Bitmap with alpha channel providing the opaque shape of the resulting image
     * @param imageArg Image content that's placed behind the mask
     * @return Masked image content
     */
    static Bitmap overlay(Context context, Bitmap maskArg, Bitmap imageArg) {

        // Output takes the mask's size; the image must match it, since both allocations are
        // blended element for element.
        Bitmap resultBitmap =
                Bitmap.createBitmap(maskArg.getWidth(), maskArg.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = getRenderScript(context);
        // Blending in U8_4 combines all four channels of each pixel.
        ScriptIntrinsicBlend scriptBlend =
                ScriptIntrinsicBlend.create(rs, Element.U8_4(rs)); // constructor to set it up

        Allocation alloImage =
                Allocation.createFromBitmap(rs, imageArg); // create the allocations from the bitmaps
        Allocation alloMask = Allocation.createFromBitmap(rs, maskArg);
        // SrcAtop writes its result into the second allocation, which is why the mask allocation
        // is read back below.
        scriptBlend.forEachSrcAtop(alloImage, alloMask); // actually blend the bitmaps!

        scriptBlend.destroy(); // release memory
        alloImage.destroy();

        alloMask.copyTo(resultBitmap); // alloMask is also the output
        alloMask.destroy();

        return resultBitmap;
    }

    /**
     * Scales a bitmap down only to fit into the specified bounds. Will not change anything, if the
     * bitmap's size is already in the provided bounds.
     *
     * @param bitmap The bitmap to scale down
     * @param bounds Target size that the content should fit
     * @return Resized image or input image if no resize is needed
     */
    static Bitmap scaleDown(Bitmap bitmap, int bounds) {
        // The smaller factor fits both sides within bounds. Example: 1000x500 with bounds 250
        // gives 0.25, so 250x125.
        float scale =
                Math.min((float) bounds / bitmap.getWidth(), (float) bounds / bitmap.getHeight());

        // Only scale down. Never scale up since the quality degrades rapidly then
        if (scale < 1f) {
            // Rounding keeps each side at least near its exact scaled size; filter is off for
            // speed.
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), false);
        } else {
            return bitmap;
        }
    }

    /**
     * Transformation implementation that does nothing to the bitmap at all.
     *
     * @return transformation
     */
    public static Transformation identityTransformation() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return source;
            }

            @Override
            public String key() {
                // A constant key lets Picasso cache results of this transformation under one name.
                return "identity";
            }
        };
    }

    /**
     * Transformation used for file thumbnail images. Will use the file image size and mask it with
     * the placeholder asset.
     *
     * @param context Context to get resources from
     * @return {@link Transformation} that can be used with Picasso
     */
    public static Transformation fileThumbnailTransformation(Context context, boolean self) {
        // Get target sizes
        Resources resources = context.getResources();
        int imageHeight = resources.getDimensionPixelSize(R.dimen.fileMessageImageHeight);
        float aspectRatio = resources.getFraction(R.fraction.fileImageAspectRatio, 1, 1);
        // Width follows from the height and the aspect fraction, truncated toward zero.
        int imageWidth = (int) (imageHeight * aspectRatio);

        return overlayTransformation(context, self ? R.drawable.placeholder_self : R.drawable.placeholder_partner, imageWidth,
                imageHeight);
    }

    public static Transformation realEmotionPreviewTransformation(Context context, boolean self) {
        // Get target sizes
        Resources resources = context.getResources();
        float aspectRatio = resources.getFraction(R.fraction.realEmotionBubbleAspectRatio, 1, 1);
        int imageHeight = resources.getDimensionPixelSize(R.dimen.fileMessageImageHeight);
        // Same height as file thumbnails, only the aspect fraction differs.
        int imageWidth = (int) (imageHeight * aspectRatio);

        return overlayTransformation(context, self ? R.drawable.placeholder_self : R.drawable.placeholder_partner, imageWidth,
                imageHeight);
    }

    /**
     * Transformation used for images that have an alpha channel and get overlaid by a nine patch
     * image.
     *
     * <p>Beware that the caller needs to clear Picasso's cache manually if the resource itself
     * changes.</p>
     *
     * @param context        Context to fetch resources from
     * @param imageWidth     The targeted width.
     * @param imageHeight    The targeted height.
     * @param overlayDrawable The resource to get the nine patch overlay from
     */
    public static Transformation overlayTransformation(final Context context,
            final int overlayDrawable,
            final int imageWidth, final int imageHeight) {
        return new Transformation() {
            private static final String KEY_TEMPLATE = "overlay_transformation_%dx%d_%d";

            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap centeredImage = centerCrop(source, imageWidth, imageHeight);
                // Picasso expects the source to be recycled when a new bitmap is returned, and
                // must not be recycled when it is the same instance.
                if (centeredImage != source) {
                    source.recycle();
                }

                return overlayBitmap(context, centeredImage, overlayDrawable);
            }

            @Override
            public String key() {
                // The key holds the size and the drawable, so self and partner overlays of equal
                // size get separate cache entries.
                return String.format(Locale.getDefault(), KEY_TEMPLATE, imageWidth, imageHeight,
                        overlayDrawable);
            }
        };
    }

    /**
     * Overlays the content of a bitmap with a 9 patch image loaded from a resource.
     *
     * @param context   Used to load resources
     * @param baseImage Image that gets the drawable applied to
     * @param overlay   Resource ID of the drawable with transparent sections
     * @return Resulting image. {@param baseImage} if {@param overlay} cannot
     * be loaded.
     */
    static Bitmap overlayBitmap(Context context, Bitmap baseImage, int overlay) {
        // The nine patch is stretched to the image size so the mask and image dimensions match for
        // overlay.
        Bitmap maskBitmap = load9PatchBitmap(context.getResources(), overlay, baseImage.getWidth(),
                baseImage.getHeight());
        if (maskBitmap != null) {
            Bitmap resultBitmap = overlay(context, maskBitmap, baseImage);

            // craft output
            maskBitmap.recycle();
            // Both inputs are recycled; callers must not use baseImage after a successful overlay.
            baseImage.recycle();

            return resultBitmap;

        } else {
            // When the mask cannot load, the unmasked image is returned and stays valid.
            return baseImage;
        }
    }

    /**
     * Save a bitmap as JPEG and get an InputStream. This stream will be in memory only, so it won't
     * survive an app restart.
     *
     * @param bitmap The bitmap to persist.
     * @param quality The JPEG quality used to store the bitmap.
     * @return InputStream pointing to the bitmap
     */
    public static InputStream convertBitmapToJPEGStream(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The input bitmap is recycled here, so callers must not use it afterwards.
            bitmap.recycle();
            byte[] byteArray = baos.toByteArray();
            return new ByteArrayInputStream(byteArray);
        } finally {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied out.
            IOUtils.closeQuietly(baos);
        }
    }

    /**
     * Converts a drawable to a {@link Bitmap}
     *
     * @param drawable the drawable
     * @return the Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                // The drawable's own bitmap is returned, not a copy, so recycling it affects the
                // drawable.
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;

        // Drawables without intrinsic size, such as colors, are rendered into a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1,
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void writeBitmapToDisk(Bitmap bitmap, File file, Bitmap.CompressFormat format,
            int quality) throws IOException {
        final FileOutputStream outputStream = new FileOutputStream(file);
        // The compress result is ignored, and the stream is not closed if compress throws.
        bitmap.compress(format, quality, outputStream);
        IOUtils.closeQuietly(outputStream);
    }

    /**
     * Clips a bitmap to a circular bitmap by drawing it on a canvas rather than 9 patch
     * files.
     * 
     * @param bitmap - The bitmap that should be clipped.
     * @param recycleSource - if set to true, the source bitmap will be recycled.
     * @return a circular bitmap containing the source bitmap.
     */
    public static Bitmap circular(Bitmap bitmap, boolean recycleSource) {
        final Bitmap outputBitmap =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outputBitmap);

        // erase all
        canvas.drawARGB(0, 0, 0, 0);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Only the oval's alpha matters; SRC_IN below keeps source pixels where the oval was
        // drawn.
        paint.setColor(Color.RED);

        // The oval fills the whole bitmap, so non-square input gives an ellipse.
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        if (recycleSource) {
            bitmap.recycle();
        }

        return outputBitmap;
    }

    public static Transformation circularTransformation() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The source is always recycled, as Picasso expects when a new bitmap is returned.
                return circular(source, true);
            }

            @Override
            public String key() {
                return "circular_transformation";
            }
        };
    }

    public static Bitmap createThumbnailFromVideo(Context context, Uri videoFileUri,
            String fallbackFileUri, int errorResourceIfEmpty) {
        FileDescriptor thumbnailSourceFd = null;
        FileDescriptor fallbackSourceFd = null;

        thumbnailSourceFd = VideoUtils.getFileDescriptorFromFile(context, videoFileUri);
        if (thumbnailSourceFd == null) {
            // -1 means no error resource; then null is returned.
            return errorResourceIfEmpty != -1 ? BitmapFactory.decodeResource(context.getResources(), errorResourceIfEmpty) : null;
        }
        if (fallbackFileUri != null) {
            fallbackSourceFd = VideoUtils.getFileDescriptorFromFile(context, Uri.parse(fallbackFileUri));
        }

        // A missing fallback descriptor is passed as null and skipped.
        return createThumbnailFromVideo(context, thumbnailSourceFd, fallbackSourceFd, errorResourceIfEmpty);
    }

    public static Bitmap createThumbnailFromVideo(Context context, FileDescriptor videoFileDescriptor,
            FileDescriptor fallbackFileDescriptor, int errorResourceIfEmpty) {
        Bitmap bitmap = null;
        // Large frames may not fit in memory; an OutOfMemoryError is logged and the fallback is
        // tried.
        try {
            bitmap = createVideoThumbnail(videoFileDescriptor, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (OutOfMemoryError oom) {
            LogUtils.e(LOG_TAG, "Could not extract video thumbnail from original", oom);
        }
        // The fallback is used only when the original gave no frame and its descriptor is still
        // valid.
        if (bitmap == null && fallbackFileDescriptor != null && fallbackFileDescriptor.valid()) {
            try {
                bitmap = createVideoThumbnail(fallbackFileDescriptor, MediaStore.Images.Thumbnails.MINI_KIND);
            } catch (OutOfMemoryError oom) {
                LogUtils.e(LOG_TAG, "Could not extract video thumbnail from transcoded", oom);
            }
        }
        if (bitmap == null && errorResourceIfEmpty != -1) {
            LogUtils.w(LOG_TAG, "Could not get thumbnail for captured video, will use default thumbnail");

            bitmap = BitmapFactory.decodeResource(context.getResources(), errorResourceIfEmpty);
        }
        return bitmap;
    }

    /*
     * Extracts a frame from the video and scales it according to the requested thumbnail kind.
     */
    private static Bitmap createVideoThumbnail(FileDescriptor fileDescriptor, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileDescriptor);
            // A negative time asks the retriever for a representative frame of its choosing.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (RuntimeException e) {
            // Assume this is a corrupt video file
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                // Ignore failures while cleaning up
            }
        }

        if (bitmap == null) {
            return null;
        }

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // MINI_KIND caps the longer side at 512. Example: 1920x1080 gives scale 0.2667 and
            // 512x288.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND crops to a 96x96 square and recycles the input frame.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    TARGET_SIZE_MICRO_THUMBNAIL,
                    TARGET_SIZE_MICRO_THUMBNAIL,
                    OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
