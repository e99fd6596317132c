/*
 * Answers every layout lookup through the merged base class. The constructor registers the app
 * module's mapper, and that mapper brings in the rest.
 */
package androidx.databinding;

/**
 * The app's data binding mapper: DataBindingUtil asks it for every layout. It holds the app module's
 * mapper, which brings in the mappers of every module and library it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalnetor.qxb.DataBinderMapperImpl());
  }
}
