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

    public AnimatedWebpDecoder(DecoderContext decoderContext, int i) {
        this.kind = i;
        this.decoderContext = decoderContext;
    }

    @Override
    public final DecodeResult decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        int i3 = this.kind;
        switch (i3) {
            case 0:
                return DecoderContext.decodeSource(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
            default:
                return DecoderContext.decodeSource(ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj)), i, i2, options);
        }

    }

    @Override
    public final boolean isAnimatedWebp(Object obj, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                return ImageHeaderParserUtils.getTypeFromBuffer((List) this.decoderContext.parsers, (ByteBuffer) obj) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                DecoderContext decoderContext = this.decoderContext;
                return ImageHeaderParserUtils.getTypeFromStream((List) decoderContext.parsers, (InputStream) obj, (ArrayPool) decoderContext.pool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

    }
}
