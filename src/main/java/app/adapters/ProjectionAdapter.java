/*
 * Implements invoke by passing the stored source and the argument, cast to fi.d_2, to
 * UserMetadata.project.
 */
package app.adapters;

public class ProjectionAdapter implements Vh.l_2 {

    public final fi.d_2 source;

    public ProjectionAdapter(fi.d_2 source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object j) {
        return UserMetadata.project(source, (fi.d_2) j);
    }


}
