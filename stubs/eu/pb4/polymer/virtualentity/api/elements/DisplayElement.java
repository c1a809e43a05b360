/** Polymer replacement: a display element's transformation. */
package eu.pb4.polymer.virtualentity.api.elements;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class DisplayElement {
    private Vector3f translation = new Vector3f();
    private Vector3f scale = new Vector3f(1);
    private Quaternionf leftRotation = new Quaternionf();
    private Quaternionf rightRotation = new Quaternionf();

    /**
     * These setters only keep a copy; Polymer's also update data sent to clients.
     */
    public void setTranslation(Vector3f translation) { this.translation = new Vector3f(translation); }

    public void setScale(Vector3f scale) { this.scale = new Vector3f(scale); }

    public void setLeftRotation(Quaternionf leftRotation) { this.leftRotation = new Quaternionf(leftRotation); }

    public void setRightRotation(Quaternionf rightRotation) { this.rightRotation = new Quaternionf(rightRotation); }
}
