/*
 * Keeps the latest Parameter for each name and publishes every add or update through an RxJava
 * BehaviorSubject. add(String, Object) wraps a raw value with Parameter.create before storing it.
 * update changes the stored object's value in place and emits that same object again. Because a
 * BehaviorSubject replays its most recent item, a new subscriber first receives the last parameter
 * added or updated, then every later one.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

import java.util.Collection;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ParameterRepository {

    private HashMap<String, Parameter> parameters = new HashMap<>(0);
    /**
     * Emits the stored object itself, so subscribers also see later in-place updates on objects
     * they already hold.
     */
    BehaviorSubject<Parameter> subject = BehaviorSubject.create();
    Observable<Parameter> observable = subject.asObservable();

    public void add(String name, Object value) {

        Parameter parameter = Parameter.create(name, value);

        add(parameter);
    }

    public void add(Parameter parameter) {

        // A parameter whose name already exists replaces the old entry and is emitted as a new
        // item.
        parameters.put(parameter.getName(), parameter);

        subject.onNext(parameter);
    }

    public void update(String name, Object value) {

        Parameter parameter = parameters.get(name);

        if (parameter != null) {

            Timber.d("Updating Parameter '%s' from '%s' to '%s'", name, parameter.getValue(), value);

            parameter.setValue(value);

            // Re-puts the same object under the same key, which the map already held.
            parameters.put(name, parameter);

            subject.onNext(parameter);

        } else {

            // An unknown name is only logged: nothing is added and nothing is emitted.
            Timber.w("Could not find Parameter '%s' to update!", name);

        }
    }

    public void subscribe(Subscriber<Parameter> subscriber) {
        subject.subscribe(subscriber);
    }

    public Collection<Parameter> getParameters() {
        // Returns the map's live values view, which reflects later adds.
        return parameters.values();
    }

    public Parameter getParameter(String name) {
        return parameters.get(name);
    }

    public Observable<Parameter> getObservable() {
        return observable;
    }
}
