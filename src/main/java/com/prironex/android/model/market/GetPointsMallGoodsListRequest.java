/*
 * Empty serializable request type; it carries no fields.
 */
package com.prironex.android.model.market;

import java.io.Serializable;

public class GetPointsMallGoodsListRequest implements Serializable {

}
