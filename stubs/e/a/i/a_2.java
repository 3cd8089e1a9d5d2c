/* Minified name of RxJava 2's io.reactivex.subjects.PublishSubject in the product's build: an Observable adapter that wraps a real PublishSubject and hands each call to it. */
package e.a.i;

import io.reactivex.subjects.PublishSubject;

import e.a.o;

public final class a_2<T> extends o<T> {
  private final PublishSubject<T> subject;

  private a_2(PublishSubject<T> subject) {
    super(subject);
    this.subject = subject;
  }

  public static <T> a_2<T> o() {
    return new a_2<>(PublishSubject.create());
  }

  public void a(T value) {
    subject.onNext(value);
  }

  public void d() {
    subject.onComplete();
  }
}
