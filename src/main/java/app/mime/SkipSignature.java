package app.mime;

/** File type signature for matching */
public final class SkipSignature extends Segment{
    public SkipSignature(int size) {
        super(size);
    }

}
