/*
 * Contract for reading an image's type and its orientation, from either an InputStream or a
 * ByteBuffer. Orientation reads take an ArrayPool.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType getType(InputStream stream) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;

    int getOrientation(InputStream stream, ArrayPool arrayPool) throws IOException;

    int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) throws IOException;
}
