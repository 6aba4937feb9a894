/*
 * Stand-in for the DCloud uni-app mini-program host (io.dcloud.feature.sdk): the answer to an
 * event of the mini program. It keeps what it is given.
 */
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

public class DCUniMPJSCallback {
    private final List<Object> invoked = new ArrayList<>();

    public void invoke(Object data) {
        invoked.add(data);
    }

    public List<Object> getInvoked() {
        return invoked;
    }
}
