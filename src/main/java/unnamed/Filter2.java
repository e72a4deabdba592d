/*
 * Generic single-method predicate: test decides whether a value of type T matches.
 */
package unnamed;

public interface Filter2<T> {
    boolean test(T t);
}
