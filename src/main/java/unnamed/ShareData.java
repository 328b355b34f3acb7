/*
 * Plain holder of sharing fields, all public and mutable, each null until assigned.
 */
package unnamed;

import java.util.Map;

public final class ShareData {
    public String text;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String channel;
    public String signature;
    public Map extras;
}
