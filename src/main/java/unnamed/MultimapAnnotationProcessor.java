/*
 * Annotation processor that declares the options debug and verify. process does no work and
 * returns false on every round, which leaves the annotations unclaimed for other processors.
 */
package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

@SupportedOptions({"debug", "verify"})
public class MultimapAnnotationProcessor extends AbstractProcessor {

  private com.google.common.collect.Multimap<String, String> multimap = HashMultimap.create();

  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
    return false;
  }
}
