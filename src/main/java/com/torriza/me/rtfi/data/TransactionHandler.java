/*
 * Invocation handler for a dynamic proxy: it looks at the called interface method's annotations
 * and, when Transactional is found, begins a transaction on the shared Realm, calls the same
 * method on the target and commits.
 */
package com.torriza.me.rtfi.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs methods marked {@link Transactional} inside a Realm transaction.
 */
public class TransactionHandler implements InvocationHandler {

    private Object target;

    public TransactionHandler() {}

    public TransactionHandler(Object target) {
        this.target = target;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Annotation[] annotations = method.getAnnotations();
        Object retObject=null;
        // A method without Transactional is never forwarded, and the proxy returns null for it.
        for(Annotation annotation:annotations){
            if(annotation instanceof Transactional){
                RealmManager.getInstance().getRealm().beginTransaction();
                try {
                    retObject=method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // A failed write is cancelled, so the next transaction can begin.
                    RealmManager.getInstance().getRealm().cancelTransaction();
                    throw e;
                }
                RealmManager.getInstance().getRealm().commitTransaction();
            }
        }
        return retObject;
    }
}
