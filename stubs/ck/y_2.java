// Stand-in for CameraX internals (renamed): the capture node: the request in progress (a) and the holder tagging its images (g).
package ck;

public class y_2 {
    public Object a;
    public Object g;
}
