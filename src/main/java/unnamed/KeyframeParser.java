/*
 * Parses an animated property's keyframes from a streaming JSON reader. parseKeyframes finds the
 * "k" field and reads it through SingleKeyframeParser, either as one keyframe or as an array of
 * them. linkKeyframes then chains each keyframe's end to the start of the next one.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeParser {

    public static final CacheHolder KEYFRAMES_KEY = CacheHolder.of("k");

    public static ArrayList parseKeyframes(SeriesInputScaled reader, SeriesContext composition, float scale, ValueParser valueParser, boolean multiDimensional) throws JsonReadException {
        ArrayList keyframes = new ArrayList<>();
        // Peek token 6 is the case reported as an expression: the value is not read and the
        // returned list stays empty.
        if (reader.peek() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.selectName(KEYFRAMES_KEY) == 0) {
                    if (reader.peek() == 1) {
                        reader.beginArray();
                        // When the array's first element peeks as token 7, the whole array goes to
                        // one parse with the fifth argument false. Otherwise each element is
                        // parsed as its own keyframe with that argument true.
                        if (reader.peek() == 7) {
                            keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueParser, true, multiDimensional));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
                    }
                } else {
                    // Fields other than "k" are skipped, which keeps the reader aligned for
                    // endObject.
                    reader.skipValue();
                }
            }
            reader.endObject();
            linkKeyframes(keyframes);
        }
        return keyframes;
    }

    // Each keyframe ends where the next one starts; a trailing incomplete keyframe is dropped.
    public static void linkKeyframes(ArrayList list) {
        int size = list.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe keyframe = (Keyframe) list.get(i);
            i++;
            Keyframe nextKeyframe = (Keyframe) list.get(i);
            // Example: keyframes starting at 0, 10 and 20 end at 10 and 20, and the last keyframe
            // keeps whatever end it was parsed with.
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                // A computed keyframe derives state from its end value, so it must be recomputed
                // once that value is filled in from the next keyframe.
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
        Keyframe lastKeyframe = (Keyframe) list.get(size - 1);
        // Example: in a list of three where the last keyframe has no endValue, that keyframe is
        // removed and two remain.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && list.size() > 1) {
            list.remove(lastKeyframe);
        }
    }
}
