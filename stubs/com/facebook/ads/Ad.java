// Stand-in for Facebook's Ad: marks an ad object passed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
