/*
 * Decodes images through the platform ImageDecoder, and kind selects the input form. Kind 0 takes
 * a ByteBuffer; any other kind takes an InputStream that is first read fully into a ByteBuffer.
 * isAnimatedWebp runs the parsers held by the shared DecoderContext over the same input form and
 * reports whether they see an animated WebP, so a caller can check an input before decoding it.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedWebpDecoder implements ImageResourceDecoder {
    public final DecoderContext decoderContext;
    public final int kind;

    public AnimatedWebpDecoder(DecoderContext decoderContext, int kind) {
        this.kind = kind;
        this.decoderContext = decoderContext;
    }

    @Override
    public final DecodeResult decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // Source is cast by kind alone, so passing an InputStream to a kind 0 decoder, or a
        // ByteBuffer to any other kind, fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return DecoderContext.decodeSource(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                return DecoderContext.decodeSource(ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) source)), width, height, options);
        }

    }

    @Override
    public final boolean isAnimatedWebp(Object source, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                return ImageHeaderParserUtils.getTypeFromBuffer((List) this.decoderContext.parsers, (ByteBuffer) source) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                DecoderContext decoderContext = this.decoderContext;
                return ImageHeaderParserUtils.getTypeFromStream((List) decoderContext.parsers, (InputStream) source, (ArrayPool) decoderContext.pool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

    }
}
