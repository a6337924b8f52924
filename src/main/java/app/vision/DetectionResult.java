/*
 * Carries a BitMatrix, a list of ResultPoint arrays and a rotation in final fields. The list is
 * stored as passed, not copied, and the two-argument constructor sets rotation to 0.
 */
package app.vision;

import java.util.List;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DetectionResult {
   public final BitMatrix image;
   public final List<ResultPoint[]> pointSets;
   public final int rotation;

   public DetectionResult(BitMatrix image, List<ResultPoint[]> pointSets, int rotation) {
      this.image = image;
      this.pointSets = pointSets;
      this.rotation = rotation;
   }

   public DetectionResult(BitMatrix image, List<ResultPoint[]> pointSets) {
      this(image, pointSets, 0);
   }
}
