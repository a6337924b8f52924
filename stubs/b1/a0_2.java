// Stand-in for CameraX (renamed): the ImageReaderProxy the capture pipeline reads its images from.
package b1;

public interface a0_2 extends k0.a2_2 {
}
