package com.norbero.callmesdk.utility;

import java.util.Objects;

/**
 * Pairs a type value T with an optional associated object K. Equality and hashing take both into
 * account.
 */
public abstract class EnumKind<T, K> {
    protected T type;
    protected K object;

    public EnumKind(T type, K object) {
        super();
        this.type = type;
        this.object = object;
    }

    /**
     * Compares only the type and ignores the associated object. Throws NullPointerException if
     * this instance was built with a null type.
     */
    public boolean equalsToType(T type) {
        return this.type.equals(type);
    }

    /**
     * Checks if this is equal to the given object.
     *
     * @param o The object against which it is compared
     * @return True if the compared object has the same class, type and associated object, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Subclasses with the same type and object are still unequal because the runtime classes
        // must match exactly.
        if (o == null || getClass() != o.getClass()) return false;
        EnumKind<?, ?> that = (EnumKind<?, ?>) o;
        return Objects.equals(type, that.type) && Objects.equals(object, that.object);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, object);
    }

    public K getAssociatedObject() {
        return object;
    }

    public T getType() {
        return type;
    }
}
