package unnamed;

import java.util.ArrayList;

/**
 * Parses the "k" field of an animated value. It can be a single value, an array read as one value,
 * or an array of keyframes. All other fields are skipped.
 */
public abstract class KeyframeParser {

    public static final CacheHolder KEYFRAMES_KEY = CacheHolder.of("k");

    public static ArrayList parseKeyframes(SeriesInputScaled seriesInputScaled, SeriesContext seriesContext, float f, ValueParser valueParser, boolean z) throws JsonReadException {
        ArrayList arrayList = new ArrayList<>();
        // A value of token kind 6 only adds the expressions warning and returns an empty list.
        if (seriesInputScaled.peek() == 6) {
            seriesContext.addWarning("Lottie doesn't support expressions.");
        } else {
            seriesInputScaled.beginObject();
            while (seriesInputScaled.hasNext()) {
                if (seriesInputScaled.selectName(KEYFRAMES_KEY) == 0) {
                    if (seriesInputScaled.peek() == 1) {
                        seriesInputScaled.beginArray();
                        // If the array's first element has token kind 7, the whole array is read
                        // as one value with the keyframe flag false. Otherwise each element is
                        // read as its own keyframe.
                        if (seriesInputScaled.peek() == 7) {
                            arrayList.add(SingleKeyframeParser.parse(seriesInputScaled, seriesContext, f, valueParser, false, z));
                        } else {
                            while (seriesInputScaled.hasNext()) {
                                arrayList.add(SingleKeyframeParser.parse(seriesInputScaled, seriesContext, f, valueParser, true, z));
                            }
                        }
                        seriesInputScaled.endArray();
                    } else {
                        arrayList.add(SingleKeyframeParser.parse(seriesInputScaled, seriesContext, f, valueParser, false, z));
                    }
                } else {
                    seriesInputScaled.skipValue();
                }
            }
            seriesInputScaled.endObject();
            // Linking only runs in the object branch, after the closing brace is consumed.
            linkKeyframes(arrayList);
        }
        return arrayList;
    }

    // Each keyframe ends where the next one starts; a trailing incomplete keyframe is dropped.
    public static void linkKeyframes(ArrayList list) {
        int size = list.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe keyframe = (Keyframe) list.get(i);
            i++;
            Keyframe keyframe2 = (Keyframe) list.get(i);
            keyframe.endFrame = keyframe2.startFrame;
            // An end value that is already set is kept. ComputedKeyframe has to recompute after
            // its end value changes.
            if (keyframe.endValue == null && keyframe2.startValue != null) {
                keyframe.endValue = keyframe2.startValue;
                if (keyframe instanceof ComputedKeyframe) {
                    ((ComputedKeyframe) keyframe).recompute();
                }
            }
        }
        // An empty list has nothing to drop. A lone keyframe is kept even when its values are
        // incomplete.
        if (size == 0) {
            return;
        }
        Keyframe keyframe3 = (Keyframe) list.get(size - 1);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && list.size() > 1) {
            list.remove(keyframe3);
        }
    }
}
