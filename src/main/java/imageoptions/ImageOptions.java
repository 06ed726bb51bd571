package imageoptions;

/**
 * Options for ImageLoader: the drawable shown until the image is there.
 */
public class ImageOptions {

    private int placeholderResource;

    public ImageOptions setPlaceholderResource(int placeholderResource) {
        this.placeholderResource = placeholderResource;
        return this;
    }

    public int getPlaceholderResource() {
        return placeholderResource;
    }
}
