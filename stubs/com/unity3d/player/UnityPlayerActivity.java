// Stand-in for the Unity player's activity: the engine is not rebuilt here.
package com.unity3d.player;

/**
 * Empty, so unlike Unity's own activity it creates no player view.
 */
public class UnityPlayerActivity extends android.app.Activity
{
}
