/*
 * Static one-line helpers that set ImageDecoder memory and allocator options, let a window lay out
 * into short-edge display cutouts, and check that an object is an ImageDecoder.Source.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public abstract class ImageDecoderOptions {

    public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void allowCutoutLayout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * The cast throws ClassCastException when value is not an ImageDecoder.Source.
     */
    public static void verifySource(Object value) {
        ImageDecoder.Source source = (ImageDecoder.Source) value;
    }

    /**
     * The software allocator keeps pixels in CPU-readable memory, unlike the hardware allocator
     * below, whose bitmaps cannot be read or edited pixel by pixel.
     */
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
