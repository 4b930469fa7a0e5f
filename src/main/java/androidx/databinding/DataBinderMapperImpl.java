package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil instantiates: the app module's mapper, which
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new quateza.app.frbishoy.DataBinderMapperImpl());
  }
}
