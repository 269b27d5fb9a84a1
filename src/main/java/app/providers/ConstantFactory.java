/*
 * Component factory that ignores the container and returns the object given at construction on
 * every create call.
 */
package app.providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantFactory implements ComponentFactory {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // No new instance is made, so every requester shares this one object.
        return this.value;
    }
}
