package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the binding compiler would have generated it
 * to hand on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * DataBindingUtil finds this class by this exact name, so the name and package must not
     * change.
     */
    DataBinderMapperImpl() {
        // All lookups this merged mapper receives are answered by the app's mapper added here.
        addMapper(new app.board.DataBinderMapperImpl());
    }
}
