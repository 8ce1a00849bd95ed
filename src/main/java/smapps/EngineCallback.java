/*
 * Lets GameEngine call back once per render and on soft keys -6 and -7.
 */
package smapps;

public interface EngineCallback {

	void onTick();

	void onSoftKey(int key);
}
