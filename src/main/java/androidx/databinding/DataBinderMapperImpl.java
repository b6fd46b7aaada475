package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates: it merges the app module's mapper, and through
 * its collectDependencies() the mappers of the modules the app depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.briletor.clockplan.DataBinderMapperImpl());
  }
}
