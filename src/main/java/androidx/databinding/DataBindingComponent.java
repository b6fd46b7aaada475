package androidx.databinding;

/**
 * The binding component type the generated bindings pass around. Every binding adapter of this app
 * is static, so the component has no getter to declare.
 */
public interface DataBindingComponent {
}
