/* Minified name of Parceler's org.parceler.converter.CollectionParcelConverter in the product's build. */
package org.parceler.a;

import android.os.Parcel;

import org.parceler.converter.CollectionParcelConverter;

import java.util.Collection;

public abstract class d_2<T, C extends Collection<T>> extends CollectionParcelConverter<T, C> {

  public abstract void b(T input, Parcel parcel);

  public abstract T b(Parcel parcel);

  public abstract C a();

  @Override
  public void itemToParcel(T input, Parcel parcel) {
    b(input, parcel);
  }

  @Override
  public T itemFromParcel(Parcel parcel) {
    return b(parcel);
  }

  @Override
  public C createCollection() {
    return a();
  }
}
