package unnamed;

/** Extends {@link BoundsProvider} with content-area access. */
public interface ContentBounds extends BoundsProvider {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
