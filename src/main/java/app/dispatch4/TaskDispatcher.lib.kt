// Library kinds of TaskDispatcher, moved out unchanged: kind 15 is kotlin-reflect's Java generic-supertype lookup
// (KotlinType, ClassDescriptor, DescriptorUtils, KotlinReflectionInternalError as gms g21), the else kind a protobuf
// stream parse (ProtoContext/ProtoRegistry/StreamReaderImpl), kind 0 Navigation's FragmentNavigator transition
// cleanup (FragmentNavigatorState = the navigator's private state). They need rebuilt libraries; the app starts none.
package app.dispatch4

import com.google.android.gms.internal.ads.g21
import descriptors.ClassDescriptor
import weldetix.KotlinType
import navigation.FragmentNavigatorState
import protocontext.ProtoContext
import protoparse.StreamReader
import protoparse.StreamReaderImpl
import protoregistry.ProtoRegistry
import reflection.DescriptorUtils
import reflection.JavaClassWrapper
import java.io.ByteArrayInputStream
import android.util.Log
import androidx.fragment.app.Fragment

// invoke():
            15 -> {
                // Finds the Java generic supertype that matches the given Kotlin supertype
                val classifier = (owner as KotlinType).constructor.declarationDescriptor
                // Type parameters and other non-class classifiers are rejected before any Java
                // class lookup.
                if (classifier !is ClassDescriptor) throw g21("Supertype not a class: $classifier")
                val superClass = DescriptorUtils.javaClass(classifier)
                    ?: throw g21("Unsupported superclass of ${payload}: $classifier")
                val kClass = extra as JavaClassWrapper
                val jClass = kClass.jClass
                // Only direct supertypes are searched. The superclass is checked first, then the
                // interfaces declared on this class itself. A supertype that is only inherited
                // further up is not found and throws.
                if(jClass.superclass == superClass) jClass.genericSuperclass else {
                    val index = jClass.interfaces.indexOf(superClass)
                    // genericInterfaces lists interfaces in the same order as interfaces, so the
                    // index from one array picks the matching generic form in the other. indexOf
                    // gives -1 when the interface is not declared here.
                    if(index >= 0) jClass.genericInterfaces[index] else throw g21("No superclass of ${payload} in Java reflection for $classifier")
                }
            }
            else -> {
                val reader = owner as StreamReader
                val stream = payload as ByteArrayInputStream
                // The reader options come from the registry reached through the context, so the
                // registry must be a ProtoRegistry.
                val options = ((extra as ProtoContext).components.registry as ProtoRegistry).readerOptions
                (reader as StreamReaderImpl).read(
                    stream,
                    options
                )
            }

// execute():
                0 -> {
                    val state = payload as FragmentNavigatorState
                    val fragment = extra as Fragment
                    // This walks the transition set as it stands now and marks every entry
                    // complete, so nothing waits on a fragment whose view model is gone.
                    state.transitions.flow.value.forEach { entry ->
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                            )
                        }
                        state.markTransitionComplete(entry)
                    }
                }

