/*
 * A message-less IOException subtype, so callers can catch this case separately.
 */
package org.ixvimex.mac.shop.exception;

import java.io.IOException;

public class NoNetException extends IOException {
    public NoNetException() {
        super();
    }
}
