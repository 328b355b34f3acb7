package unnamed;

import java.util.ArrayList;

public abstract class AnimatablePathValueParser {
    /**
     * The order of these keys gives the case indexes 0, 1 and 2 that reader.H returns.
     */
    public static final bb1 NAMES = bb1.g("k", "x", "y");

    /**
     * Reads an object with keys "k", "x" and "y". A non-null "k" result is returned in place of
     * the separate x and y values.
     */
    public static hb parseSplitPath(o30 reader, w60 composition) throws m30 {
        boolean anyAnimation = false;
        bb anchorPoint = null;
        ab position = null;
        ab scale = null;
        reader.c();
        while (reader.F() != 4) {
            switch (reader.H(NAMES)) {
                case 0: {
                    anchorPoint = AnimatablePathValueParser.parse(reader, composition);
                    break;
                }
                case 1: {
                    // When F() returns 6, the value is skipped without parsing. The expressions
                    // warning is recorded once, after the object ends.
                    if (reader.F() == 6) {
                        reader.J();
                        anyAnimation = true;
                        break;
                    }
                    position = zx.i(reader, composition, true);
                    break;
                }
                case 2: {
                    if (reader.F() == 6) {
                        reader.J();
                        anyAnimation = true;
                        break;
                    }
                    scale = zx.i(reader, composition, true);
                    break;
                }
                // For an unknown key, both the name and its value are skipped.
                default: {
                    reader.I();
                    reader.J();
                }
            }
        }
        reader.z();
        if (anyAnimation) {
            composition.a("Lottie doesn't support expressions.");
        }
        if (anchorPoint != null) {
            return anchorPoint;
        }
        return new db(position, scale);
    }

    public static bb parse(o30 reader, w60 composition) throws m30 {
        ArrayList keyframes = new ArrayList<>();
        // When F() returns 1, the value is read as a keyframe list between b() and r(). Otherwise
        // it becomes a single keyframe.
        if (reader.F() == 1) {
            reader.b();
            while (reader.A()) {
                boolean isStartHold = reader.F() == 3;
                l40 keyframe = n40.b(reader, composition, r21.c(), v71.w, isStartHold, false);
                keyframes.add(new co0(composition, keyframe));
            }
            reader.r();
            // Runs over the collected keyframes only after the list is closed.
            o40.b(keyframes);
        } else {
            keyframes.add(new l40(p30.b(reader, r21.c())));
        }
        return new bb(0, keyframes);
    }
}
