/*
 * Stand-in for the MobLink deep-link SDK (com.mob.moblink), which no registry here serves: the
 * scene that a link restores, with its parameters.
 */
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    private final HashMap<String, Object> params;

    public Scene(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
