/** Polymer replacement: the display elements an entity shows. */
package eu.pb4.polymer.virtualentity.api;

import eu.pb4.polymer.virtualentity.api.elements.DisplayElement;

import java.util.ArrayList;
import java.util.List;

public class ElementHolder {
    private final List<DisplayElement> elements = new ArrayList<>();

    /**
     * Only stores the element; Polymer also attaches it and sends packets.
     */
    public boolean addElement(DisplayElement element) { return !elements.contains(element) && elements.add(element); }

    public void removeElement(DisplayElement element) { elements.remove(element); }

    public List<DisplayElement> getElements() { return elements; }
}
