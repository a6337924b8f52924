/*
 * Finds a bar pattern in a ZXing BitMatrix by measuring runs of set and unset pixels along rows.
 * findVertices looks for a row where findGuardPattern matches, climbs to the topmost matching row
 * and then follows the match downward to get four corners. findGuardPattern accepts a window of
 * runs when patternVariance scores it below 0.42. A single counts buffer serves every row scan
 * within one findVertices call.
 */
package app.vision;

import java.util.Arrays;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public abstract class PatternUtils {
     public static final int[] FIRST_INDICES = new int[]{0, 4, 1, 5};
     public static final int[] SECOND_INDICES = new int[]{6, 2, 7, 3};
     /**
      * Relative run widths that alternate set and unset, starting with set, which is the form the
      * pattern arguments below take.
      */
     public static final int[] START_PATTERN_RATIO = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
     public static final int[] ALIGNMENT_PATTERN_RATIO = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
     public static final int[] ROTATION_DEGREES = new int[]{0, 180, 270, 90};

     /**
      * Returns the first and last column of a match on row top, searching from left up to right,
      * or returns null if there is no match. counts must be as long as pattern and is overwritten.
      */
     public static int[] findGuardPattern(BitMatrix image, int left, int top, int right, int[] pattern, int[] counts) {
      Arrays.fill(counts, 0, counts.length, 0);
      int patternStart = left;
      int errors = 0;

      // Step back over at most three set pixels before the start column
      while(image.get(patternStart, top) && patternStart > 0) {
         if (errors >= 3) {
            break;
         }

         ++errors;
         --patternStart;
      }

      int x = patternStart;
      int counterPosition = 0;
      int patternLength = pattern.length;
      // While wasWhite is false, set pixels extend the current run, so even slots hold set runs
      // and odd slots hold unset runs. counts[0] stays 0 if the pixel at patternStart is unset.
      boolean wasWhite = false;

      while(x < right) {
         boolean pixel = image.get(x, top);
         if (pixel != wasWhite) {
            ++counts[counterPosition];
         } else {
            if (counterPosition == patternLength - 1) {
               if (patternVariance(counts, pattern) < 0.42F) {
                  return new int[]{patternStart, x};
               }

               // A failed window drops its first set/unset pair and shifts the rest left by two
               // slots. With counts starting {3,2,...}, patternStart moves 5 columns to the second
               // set run.
               patternStart += counts[0] + counts[1];
               System.arraycopy(counts, 2, counts, 0, patternLength - 2);
               counts[patternLength - 2] = 0;
               counts[patternLength - 1] = 0;
               --counterPosition;
            } else {
               ++counterPosition;
            }

            counts[counterPosition] = 1;
            wasWhite = !wasWhite;
         }

         ++x;
      }

      if (counterPosition == patternLength - 1 && patternVariance(counts, pattern) < 0.42F) {
         return new int[]{patternStart, x - 1};
      } else {
         return null;
      }
   }

     /**
      * Returns the top-left, top-right, bottom-left and bottom-right points. All four are null
      * when no row matches or when the match spans fewer than highestCount rows. width is the
      * right bound of every row scan.
      */
     public static ResultPoint[] findVertices(BitMatrix image, int height, int width, int y, int x, int highestCount, int[] pattern) {
      ResultPoint[] result = new ResultPoint[4];
      int[] counts = new int[pattern.length];
      int startRow;
      boolean found;

      while(true) {
         if (y >= height) {
            startRow = y;
            found = false;
            break;
         }

         int[] range = findGuardPattern(image, x, y, width, pattern, counts);
         if (range != null) {
            // Walk upwards while the pattern is still found
            while(true) {
               startRow = y;
               if (startRow <= 0) {
                  break;
               }

               y = startRow - 1;
               int[] startRange = findGuardPattern(image, x, y, width, pattern, counts);
               if (startRange == null) {
                  break;
               }

               range = startRange;
            }

            result[0] = new ResultPoint((float)range[0], (float)startRow);
            result[1] = new ResultPoint((float)range[1], (float)startRow);
            found = true;
            break;
         }

         // Rows are probed five apart until the first match.
         y += 5;
      }

      int i = startRow + 1;
      if (found) {
         int[] startRange = new int[]{(int)result[0].getX(), (int)result[1].getX()};
         int skipped = 0;

         // Follow the pattern downwards, tolerating up to 25 missed rows
         for(; i < height; ++i) {
            int[] range = findGuardPattern(image, startRange[0], i, width, pattern, counts);
            // A row continues the pattern only if both of its ends stay within four columns of the
            // last accepted row.
            if (range != null && Math.abs(startRange[0] - range[0]) < 5 && Math.abs(startRange[1] - range[1]) < 5) {
               startRange = range;
               skipped = 0;
            } else {
               if (skipped > 25) {
                  break;
               }

               ++skipped;
            }
         }

         // Steps i back to the last accepted row. For example, if that row is 100 and 26 misses
         // follow, the loop breaks at i = 127, and 127 - 27 = 100.
         i -= skipped + 1;
         result[2] = new ResultPoint((float)startRange[0], (float)i);
         result[3] = new ResultPoint((float)startRange[1], (float)i);
      }

      // The span is i - startRow, so a match from row 50 to row 100 counts as 50 and is cleared if
      // highestCount is greater than 50.
      if (i - startRow < highestCount) {
         Arrays.fill(result, null);
      }

      return result;
   }

   /**
    * Scores how far counters stray from pattern scaled to the same total width, as the summed
    * absolute error divided by the total: 0 is exact and infinity rejects. For example, counters
    * {17,2,2,2,2,2,2,5} against {8,1,1,1,1,1,1,3} give a unit of 2 and errors of 1 and 1, for a
    * score of 2/34 ≈ 0.06.
    */
   public static float patternVariance(int[] counters, int[] pattern) {
      int numCounters = counters.length;
      int total = 0;
      int patternLength = 0;

      for(int i = 0; i < numCounters; ++i) {
         total += counters[i];
         patternLength += pattern[i];
      }

      // With fewer pixels than pattern units, even the narrowest bar cannot get one pixel per
      // unit.
      if (total < patternLength) {
         return Float.POSITIVE_INFINITY;
      } else {
         float unitBarWidth = (float)total / (float)patternLength;
         float maxIndividualVariance = 0.8F * unitBarWidth;
         float totalVariance = 0.0F;

         for(int x = 0; x < numCounters; ++x) {
            int counter = counters[x];
            float scaledPattern = (float)pattern[x] * unitBarWidth;
            float variance;
            if ((float)counter > scaledPattern) {
               variance = (float)counter - scaledPattern;
            } else {
               variance = scaledPattern - (float)counter;
            }

            // A single run that is off by more than 0.8 units rejects the whole window, however
            // small the average error is.
            if (variance > maxIndividualVariance) {
               return Float.POSITIVE_INFINITY;
            }

            totalVariance += variance;
         }

         return totalVariance / (float)total;
      }
   }
}
