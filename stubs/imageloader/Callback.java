// Stand-in for Picasso internals (renamed): told when an image request has been set into its view or has failed.
package imageloader;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
