// Stand-in for CameraX internals (renamed): the TextureView preview; j holds the surface texture to release later.
package j1;

public class c0_2 {
    public Object j;
}
