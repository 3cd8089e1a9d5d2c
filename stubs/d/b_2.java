/*
 * Minified name of Dagger's dagger.MembersInjector in the product's build. The injectors here only
 * carry the static inject methods that the components call; none of them implements
 * MembersInjector's injectMembers, so this names the role without extending it.
 */
package d;

public interface b_2<T> {
}
