/*
 * Binds views and listeners by reflection once content is set. Each field on the host's class with
 * InjectView and an id above 0 receives the view found by the ViewFinder. Each method carrying an
 * annotation that is itself marked with EventBinding has that annotation's value array read, and
 * for each id the named View setter is called with the host object as the listener.
 */
package me.lxw.dtl.ui.inject;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * View注入工具
 * 注入View、绑定Listener，只支持字段、方法级别，不支持参数级别
 * 
 */
@SuppressWarnings("unchecked")
public class ViewInjector {
	public static void inject(Activity activity){
		injectFields(activity, new ViewFinder(activity));
	}
	public static void inject(Dialog dialog){
		injectFields(dialog, new ViewFinder(dialog));
	}
	/**
	 * 执行反射注入
	 */
	private static void injectFields(Object obj,ViewFinder viewFinder){
		try{
			// getDeclared* covers only the runtime class itself, not its superclasses, so
			// annotations inherited from a parent class are not processed.
			Class<?>cls=obj.getClass();
			//注入View
			Field[] fields=cls.getDeclaredFields();
			for(Field field:fields){
				if(field.isAnnotationPresent(InjectView.class)){
					InjectView injectView=field.getAnnotation(InjectView.class);
					int value=injectView.value();
					// value() defaults to 0, so fields without an explicit id are left untouched.
					if(value>0){
						field.setAccessible(true);
						// A view missing from the layout yields null, which is stored as is.
						field.set(obj, viewFinder.findView(value));
					}
				}
			}
			//注入Listener
			Method[] methods=cls.getDeclaredMethods();
			if(methods!=null&&methods.length>0){
				for(Method method:methods){
					Annotation[]anns=method.getDeclaredAnnotations();
					if(anns!=null&&anns.length>0){
						for(Annotation ann:anns){
							Class<?extends Annotation>annType=ann.annotationType();
							EventBinding eventBinding=annType.getAnnotation(EventBinding.class);
							if(eventBinding!=null){
								method.setAccessible(true);
								try{
									// The event annotation must declare a value() array of view
									// ids; when it lacks one the Throwable is caught silently and
									// that annotation is skipped.
									Method get=annType.getDeclaredMethod("value");
									Object vals=get.invoke(ann);
									// Array.getLength and Array.get work on a primitive int[],
									// boxing each id to Integer for the cast in bindListener.
									int len=Array.getLength(vals);
									for(int i=0;i<len;i++){
										ValueHolder holder=new ValueHolder();
										holder.value=Array.get(vals, i);
										bindListener(viewFinder,holder,ann,obj);
									}
								}catch(Throwable t){
									
								}
							}
						}
					}
				}
			}
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
	}
	
	private static void bindListener(ViewFinder viewFinder,ValueHolder holder,Annotation ann,Object obj){
		try{
			View view=viewFinder.findView((Integer)holder.value);
			if(view!=null){
				EventBinding eventBinding=ann.annotationType().getAnnotation(EventBinding.class);
				Class<?>listenerType=eventBinding.listenerType();
				String listenerMethod=eventBinding.listenerMethod();
				// getMethod finds a public method on the view's runtime class with that name and
				// one listenerType parameter; the host object itself is passed as the listener, so
				// it must implement that type.
				Method method=view.getClass().getMethod(listenerMethod, listenerType);
				method.invoke(view, obj);
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
}
