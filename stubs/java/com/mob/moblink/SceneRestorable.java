/*
 * Stand-in for the MobLink deep-link SDK (com.mob.moblink): a page that a link's scene returns to.
 */
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
