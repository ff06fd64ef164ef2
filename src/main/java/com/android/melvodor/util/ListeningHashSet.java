/*
 * A HashSet that notifies registered java.beans listeners after each add, remove and clear, using
 * the property names ADD, REMOVE and CLEAR with the element as the new value. Listeners run
 * synchronously inside the mutating call.
 */
package com.android.melvodor.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;

public class ListeningHashSet<E> extends HashSet<E> {
    public static final String PROP_ADD = "ADD";
    public static final String PROP_CLEAR = "CLEAR";
    public static final String PROP_REMOVE = "REMOVE";

    private PropertyChangeSupport propertySupport;

    public ListeningHashSet() {
        super();
        propertySupport = new PropertyChangeSupport(this);
    }
    @Override
    public boolean add(E o) {
        boolean flag = super.add(o);
        // Fires even when the element was already present and add returned false, so listeners
        // can't rely on the event meaning the set grew.
        propertySupport.firePropertyChange(PROP_ADD, null, o);
        return  flag;
    }
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }
    @Override
    public void clear() {
        super.clear();
        propertySupport.firePropertyChange(PROP_CLEAR, null, null);
    }
    @Override
    public boolean remove(Object o) {
        boolean flag = super.remove(o);
        // Fires even when nothing was removed; removals made through an iterator don't pass
        // through this method and fire nothing.
        propertySupport.firePropertyChange(PROP_REMOVE, null, o);
        return  flag;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }
}
