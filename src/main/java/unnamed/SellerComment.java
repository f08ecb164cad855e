/*
 * Holds a buyer's note to one seller of the cart; the comment stays "" until it is filled in.
 */
package unnamed;

import java.io.Serializable;

/** A buyer's comment to one seller of the cart, sent with the order. */
public final class SellerComment implements Serializable {
    public long sellerId;
    public String sellerName = "";
    public String comment = "";

    public SellerComment(long sellerId, String sellerName) {
        this.sellerId = sellerId;
        this.sellerName = sellerName;
    }
}
