/*
 * Single-method predicate contract: test decides whether a given item passes.
 */
package app.filter;

public interface ItemFilter<T> {
	public boolean test(T t);

}
