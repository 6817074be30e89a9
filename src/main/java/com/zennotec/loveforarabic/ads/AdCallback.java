/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.zennotec.loveforarabic.ads;

public interface AdCallback {

}
