package de.melvovel.services.coms.utils;

import de.melvovel.services.coms.service.dto.AbstractCEPDTO;
import de.melvovel.services.coms.service.dto.CEPContainerDTO;
import de.melvovel.services.coms.service.dto.ClassifierDTO;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClassifierUtil {
	private static String[] classifierNames = new String[0];
	/**
	 * Used for every lower-case step, both when storing system names and when checking them.
	 */
	private static Locale lowerCaseLocal = Locale.GERMAN;
	private static Set<String> classifiersSet = new HashSet<>();
	private static final Log LOG = LogFactory.getLog(ClassifierUtil.class);

	private static final String[] CEPNAMES = {"email", "phone", "mobilePhone", "fax", "voip", "messaging", "url", 
											  "location"};
	/**
	 * Default of 1 means findCeps supplies at least one CEP per type.
	 */
	private static int maxCepsPerClassifier = 1;

	/**
	 * Setze die Locale, die für LowerCase benutzt wird, wenn die Classifiernamen verglichen werden.
	 *
	 * @param locale Locale für das lowerCase
	 */
	public static void setLowerCaseLocal(final Locale locale) {
		lowerCaseLocal = locale;
	}

	public static Locale getLowerCaseLocale() {
		return lowerCaseLocal;
	}

	/**
	 * Erzeugt aus dem gelieferten Array eine Liste. Wenn das Array null ist, wird eine leere Liste geliefert.
	 *
	 * @return Liste entsprechenden Types aus dem gelieferten Array
	 */
	public static <T> List<T> asList(final T[] array) {
		// Arrays.asList is fixed-size and backed by the array, so writes go to the array and add
		// or remove throw.
		return array == null
				? Collections.<T>emptyList()
				: Arrays.asList(array);
	}

	public static List<String> getCEPNames() {
		return asList(CEPNAMES);
	}

	/**
	 * Diese Methode dient der Suche von Classifier in einer gegebenen Liste von Classifier anhand ihrer IDs. Es wird hier
	 * der erste auf die Id passende Classifier geliefert.
	 *
	 * @param classifiers Liste in der gesucht werden soll
	 * @param classifierId id des gesuchten Classifiers
	 * @return Classifier mit id in der gegebenen Liste oder null wenn nicht gefunden
	 */
	@Deprecated
	public static ClassifierDTO find(final List<ClassifierDTO> classifiers, final Long classifierId) {
		return findClassifierById(classifiers, classifierId);
	}

	/**
	 * Diese Methode dient der Suche von Classifier in einer gegebenen Liste von Classifier anhand ihrer IDs. Es wird hier
	 * der erste auf die Id passende Classifier geliefert.
	 *
	 * @param classifiers Liste in der gesucht werden soll
	 * @param classifierId id des gesuchten Classifiers
	 * @return Classifier mit id in der gegebenen Liste oder null wenn nicht gefunden
	 */
	public static ClassifierDTO findClassifierById(
			final List<ClassifierDTO> classifiers, final Long classifierId) {
		assert classifiers != null;

		// A null id never matches, even against classifiers whose id is null.
		if (classifierId != null) {
			for (final ClassifierDTO c : classifiers) {
				if (classifierId.equals(c.getId())) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Diese Methode dient der Suche von Classifier in einer gegebenen Liste von Classifier anhand ihrer Bezeichung. Es
	 * wird hier der erste auf die Bezeichnung passende Classifier geliefert.
	 *
	 * @param classifiers Liste in der gesucht werden soll
	 * @param classifier Bezeichnung des gesuchten Classifiers
	 * @return Classifier mit der Bezeichnung in der gegebenen Liste oder null wenn nicht gefunden
	 */
	@Deprecated
	public static ClassifierDTO find(final List<ClassifierDTO> classifiers, final String classifier) {
		return findClassifierByName(classifiers, classifier);
	}

	/**
	 * Diese Methode dient der Suche von Classifier in einer gegebenen Liste von Classifier anhand ihrer Bezeichung. Es
	 * wird hier der erste auf die Bezeichnung passende Classifier geliefert.
	 *
	 * @param classifiers Liste in der gesucht werden soll
	 * @param classifierName Bezeichnung des gesuchten Classifiers
	 * @return Classifier mit der Bezeichnung in der gegebenen Liste oder null wenn nicht gefunden
	 */
	public static ClassifierDTO findClassifierByName(
			final List<ClassifierDTO> classifiers, final String classifierName) {
		assert classifiers != null;

		if (classifierName != null) {
			for (final ClassifierDTO c : classifiers) {
				// StringUtils.equals is null-safe. Classifiers with a null name are skipped, and
				// the match is case-sensitive.
				if (StringUtils.equals(c.getName(), classifierName)) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Zum Setzen des Arrays von Klassifikationen, die im System als gültig angesehen werden. Die Namen werden zusätzlich
	 * in Kleinschreibung in einem Set abgelegt.
	 *
	 * @param classifierSet Array von Klassifikationen, die im System gültig sind
	 */
	@Deprecated
	public static void setClassifiers(final String[] classifierSet) {
		setSystemClassifiernames(classifierSet);
	}

	/**
	 * Zum Setzen des Arrays von Klassifikationen, die im System als gültig angesehen werden. Die Namen werden zusätzlich
	 * in Kleinschreibung in einem Set abgelegt.
	 *
	 * @param systemClassifiernames Array von Klassifikationen, die im System gültig sind
	 */
	public static void setSystemClassifiernames(final String[] systemClassifiernames) {
		final List<String> systemClassifiernamesList = asList(systemClassifiernames);
		ClassifierUtil.classifierNames = new String[systemClassifiernamesList.size()];
		ClassifierUtil.classifierNames = systemClassifiernamesList.toArray(ClassifierUtil.classifierNames);
		// The set is rebuilt from scratch, so earlier names do not survive a new call. Changing
		// the lower-case locale afterwards does not re-lower names already stored. A null entry in
		// the array throws a NullPointerException.
		classifiersSet.clear();
		for (String classifiername : systemClassifiernamesList) {
			classifiersSet.add(classifiername.toLowerCase(lowerCaseLocal));
		}
	}

	/**
	 * Diese Methode dient der Ermittlung eines Arrays von zulässigen Klassifikation.
	 *
	 * @return Erlaubte Klassifikation als Array
	 */
	@Deprecated
	public static String[] getClassifier() {
		return getSystemClassifierNames();
	}

	/**
	 * Diese Methode dient der Ermittlung eines Arrays von zulässigen Klassifikation.
	 *
	 * @return Erlaubte Klassifikation als Array
	 */
	public static String[] getSystemClassifierNames() {
		// Returns a copy so callers cannot change the stored names.
		return Arrays.copyOf(classifierNames, classifierNames.length);
	}

	/**
	 * Zum Setzen der maximalen Anzahl von Kommunikationspunkten eines bestimmten Typs in einer Klassifizierung.
	 *
	 * @param maxCeps Anzahl der Kommunikationspunkte eines bestimmten Typs in einer Klassifizierung
	 */
	@Deprecated
	public static void setMaxCeps(final int maxCeps) {
		ClassifierUtil.maxCepsPerClassifier = maxCeps;
	}

	/**
	 * Zum Setzen der maximalen Anzahl von Kommunikationspunkten eines bestimmten Typs in einer Klassifizierung.
	 *
	 * @param maxCeps Anzahl der Kommunikationspunkte eines bestimmten Typs in einer Klassifizierung
	 */
	public static void setMaxCepsPerClassifier(final int maxCeps) {
		ClassifierUtil.maxCepsPerClassifier = maxCeps;
	}

	/**
	 * Diese Methode dient der Ermittlung der maximalen Anzahl von Kommunikationspunkten eines bestimmten Typs in einer
	 * Klassifizierung.
	 *
	 * @return Anzahl der Kommunikationspunkte eines bestimmten Typs in einer Klassifizierung
	 */
	public static int getMaxCepsPerClassifier() {
		return ClassifierUtil.maxCepsPerClassifier;
	}

	/**
	 * Wandelt eine Menge von Classifiernamen in ein Array von ClassifierDTO mit der ID 0 um. Ob ein Classifier ein
	 * Systemclassifier ist, wird anhand der Kleinschreibung seines Namens bestimmt.
	 *
	 * @param classifiersNames Menge von Classifiernamen, die in ein array von ClassifierDTO umgewandelt werden sollen
	 * @return Array der gelieferten Classifier, leer wenn keine Menge geliefert wurde
	 */
	public static ClassifierDTO[] toClassifiers(final Set<String> classifiersNames) {
		final List<ClassifierDTO> list = new ArrayList<>();
		ClassifierDTO[] ret;

		if (classifiersNames == null) {
			ret = new ClassifierDTO[0];
		} else {
			for (String classifier : classifiersNames) {
				// The system flag is true when the lower-cased name is in the set built by
				// setSystemClassifiernames. The same locale must be used on both sides, or names
				// with case-sensitive letters may not match.
				list.add(new ClassifierDTO(0L, classifier, classifiersSet.contains(classifier.toLowerCase(lowerCaseLocal)),
						""));
			}
			ret = new ClassifierDTO[list.size()];
			ret = list.toArray(ret);
		}
		return ret;
	}

	/**
	 * Diese Methode dient der Anpassung eines gegebenen Arrays von Classifiern auf eine vorgegebene Anzahl an Classifiern.
	 * Benannte Classifier werden immer übernommen, unbenannte nur bis zur Zielanzahl. Wurde kein unbenannter übernommen
	 * und ist die Zielanzahl nicht erreicht, wird ein leerer Classifier angehängt.
	 *
	 * @param classifiers Array an Classifiern
	 * @param nrOfClassifiers Ziel-Classifieranzahl
	 * @return angepasstes Array, leer wenn kein Array geliefert wurde
	 */
	@Deprecated
	public static ClassifierDTO[] setToMax(final ClassifierDTO[] classifiers, final int nrOfClassifiers) {
		return expandToMax(classifiers, nrOfClassifiers);
	}

	/**
	 * Diese Methode dient der Anpassung eines gegebenen Arrays von Classifiern auf eine vorgegebene Anzahl an Classifiern.
	 * Benannte Classifier werden immer übernommen, unbenannte nur bis zur Zielanzahl. Wurde kein unbenannter übernommen
	 * und ist die Zielanzahl nicht erreicht, wird ein leerer Classifier angehängt.
	 *
	 * @param classifiers Array an Classifiern
	 * @param nrOfClassifiers Ziel-Classifieranzahl
	 * @return angepasstes Array, leer wenn kein Array geliefert wurde
	 */
	public static ClassifierDTO[] expandToMax(final ClassifierDTO[] classifiers, final int nrOfClassifiers) {
		List<ClassifierDTO> classifierList = new ArrayList<>();
		ClassifierDTO[] ret;
		if (classifiers == null) {
			ret = new ClassifierDTO[0];
		} else {
			for (ClassifierDTO classifier : asList(classifiers)) {
				if (!StringUtils.isBlank(classifier.getName())) {
					classifierList.add(classifier);
				}
			}

			boolean added = false;
			// Second pass: blank-named classifiers are taken only while the list is below the
			// target size. Named ones were all taken first, so they are never dropped, even past
			// the target.
			for (ClassifierDTO classifier : asList(classifiers)) {
				if (StringUtils.isBlank(classifier.getName()) && classifierList.size() < nrOfClassifiers) {
					classifierList.add(classifier);
					added = true;
				}
			}

			// Example: two named, none blank, target 3 gives a fourth placeholder? No: one empty
			// classifier with null id is appended, giving 3. If any blank classifier was kept, no
			// placeholder is added.
			if (!added && classifierList.size() < nrOfClassifiers) {
				classifierList.add(new ClassifierDTO(null, "", false, ""));
			}

			ret = new ClassifierDTO[classifierList.size()];
			ret = classifierList.toArray(ret);
		}
		return ret;
	}

	/**
	 * Diese Methode dient der Erzeugung eines neuen Kommunikationspunktes mit Priorität 1 und dem gegebenen Classifier.
	 *
	 * @param <T> Typ des zu erzeugenden Kommunikationspunktes
	 * @param clazz Typ des zu erzeugenden Kommunikationspunktes
	 * @param classifier Classifier auf den gesetzt werden soll
	 * @return entsprechend vorbelegter Kommunikationspunkt mit gegebenem Classifier
	 * @throws InstantiationException wenn kein neue Kommunikationspunkt erzeugt werden kann.
	 */
	public static <T extends AbstractCEPDTO> T newCep(Class<T> clazz, ClassifierDTO classifier) throws InstantiationException {
		try {
			final T cep = clazz.newInstance();
			cep.setClassifier(classifier);
			// New CEPs always start with priority 1.
			cep.setPriority(1);
			return cep;
		} catch (IllegalAccessException e) {
			// Wraps access failures so callers only handle InstantiationException. Only the
			// message is kept.
			throw new InstantiationException(e.getMessage());
		}
	}

	/**
	 * Sucht in den Kommunikationspunkten eines bestimmten Typs nach Kommunikationspunkten, deren Classifier eine Id hat
	 * und im Namen oder in der Id mit dem gegebenen Classifier übereinstimmt, und liefert diese zurück.
	 *
	 * @param <T> Typ der zu liefernden Kommunikationspunkte
	 * @param ceps Kommunikationspunkte, die durchsucht werden
	 * @param classifier Classifier, nach dem gesucht wird
	 * @return Liste der Kommunikationspunkte (z.B. email)
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractCEPDTO> T[] findCeps(final T[] ceps, ClassifierDTO classifier) {
		assert ceps != null;
		// Starts from an empty array of the runtime component type, so the result can be cast to
		// T[] by callers without a ClassCastException.
		T[] ret = (T[]) Array.newInstance(ceps.getClass().getComponentType(), 0);

		for (T cep : ceps) {
			ClassifierDTO cl = cep.getClassifier();
			// Only classifiers with an id count as matches. A name match compares the trimmed
			// stored name with the given name exactly, with no case change. classifier itself must
			// not be null.
			if (cl != null
					&& cl.getId() != null
					&& (StringUtils.trimToEmpty(cl.getName()).equals(classifier.getName())
					|| cl.getId().equals(classifier.getId()))) {
				ret = (T[]) ArrayUtils.add(ret, cep);
			}
		}

		return ret;
	}

	/**
	 * Helper zum hinzufügen von Classifieren einer Liste von Kommunikationspunkten zu einer Map, die eindeutige Classifier
	 * enthalten soll
	 * @param classifiers Map mit ungedoppelten Classifiern der Kommunikationspunkte
	 * @param ceps Array von Kommunikationspunkten, die ausgewertet werden sollen
	 */
	private static void addClassifiersToDistinctMap(final Map<Long, ClassifierDTO> classifiers,
	                                                final AbstractCEPDTO[] ceps) {
		for (final AbstractCEPDTO abstractCEPDTO : asList(ceps)) {
			final ClassifierDTO cepClassifier = abstractCEPDTO.getClassifier();
			if (cepClassifier != null && cepClassifier.getId() != null) {
				// Keyed by id, so a classifier used by several CEPs is kept once. The last one
				// seen with a given id wins.
				classifiers.put(cepClassifier.getId(), cepClassifier);
			}
		}
	}

	/**
	 * Diese Methode dient der Ermittlung der Klassifizierungen, die in den Kommunikationspunkten verwendet werden
	 *
	 * @param component Container, der durchsucht werden soll
	 * @return Menge mit den Classifieren, die gefunden wurden
	 */
	public static Set<ClassifierDTO> findAllClassifiers(final CEPContainerDTO component) {
		final Map<Long, ClassifierDTO> classifiers = new HashMap<>();
		try {
			if (component != null) {
				for (final String cepname : CEPNAMES) {
						addClassifiersToDistinctMap(classifiers, getCep(component, cepname));
				}
			}
			return new HashSet<>(classifiers.values());
		} catch (CepNotAvailableException e) {
			// findAllClassifiers declares no checked exception, so lookup failures are rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	public static AbstractCEPDTO[] getCeps(CEPContainerDTO component,
	                                                 final ClassifierDTO classifier) throws CepNotAvailableException {
		final List<AbstractCEPDTO> list = new ArrayList<>();

		for (final String cepname : CEPNAMES) {
			try {
				Collections.addAll(list, findCeps(getCep(component, cepname), classifier));
			} catch (CepNotAvailableException e) {
				LOG.error("Method for the " + cepname + ".class not exists", e);
				throw new CepNotAvailableException(e);
			} catch (ClassCastException e) {
				LOG.error("Method for the " + cepname + ".class returns unexpected values", e);
				throw new CepNotAvailableException(e);
			} catch (IllegalArgumentException e) {
				LOG.error("Method for the " + cepname + ".class not exists", e);
				throw new CepNotAvailableException(e);
			}
		}
		AbstractCEPDTO[] result = new AbstractCEPDTO[list.size()];
		return list.toArray(result);
	}

	public static <T extends AbstractCEPDTO> T[] getCep(CEPContainerDTO component, final String cepname) throws CepNotAvailableException {
		CEPTypeDecorator cepType;
		try {
			cepType = CEPTypeDecorator.get(cepname);
		} catch (NullPointerException e) {
			throw new CepNotAvailableException(e);
		}
		AbstractCEPDTO[] ret = cepType.getFromContainer(component);
		if (ret == null) {
			// A container with no CEPs of this type gives an empty array of the concrete CEP class
			// instead of null. That keeps getComponentType usable in findCeps.
			ret = (T[])Array.newInstance(cepType.createInstance().getClass(), 0);
		}
		return (T[])ret;
	}

	public static <T extends AbstractCEPDTO> T[] findCeps(final CEPContainerDTO component,
			final ClassifierDTO classifier, final String cepname) throws CepNotAvailableException {

		T[] classifierCeps = null;
		String actualMethod = "get" + StringUtils.capitalize(cepname);
		try {
            AbstractCEPDTO[] allCeps = getCep(component, cepname);

			// addAll with a null first array gives a copy of the second. That makes classifierCeps
			// non-null before its length is read.
			classifierCeps = (T[])ArrayUtils.addAll(classifierCeps, findCeps((T[])allCeps, classifier));

			// bis zur konfigurierten Anzahl mit neuen Kommunikationspunkten auffüllen
			boolean cepadded = false;
			// Tops up with new CEPs of the array's component type until the count reaches
			// maxCepsPerClassifier. Example: limit 3 and one match gives two new CEPs. If the
			// limit is at or below the match count, nothing is added and the container stays
			// unchanged.
			for (int i = classifierCeps.length; i < maxCepsPerClassifier; i++) {
				T cep = newCep((Class<T>) allCeps.getClass().getComponentType(), classifier);
				classifierCeps = (T[])ArrayUtils.add(classifierCeps, cep);
				// New CEPs are also added to the full array, so the write-back below keeps every
				// existing CEP and adds the new ones.
				allCeps = (AbstractCEPDTO[]) ArrayUtils.add(allCeps, cep);
				cepadded = true;
			}

			// Writes back to the container only when something was added, so a pure lookup does
			// not change the component.
			if (cepadded) {
				CEPTypeDecorator cepType;
				try {
					cepType = CEPTypeDecorator.get(cepname);
				} catch (NullPointerException e) {
					throw new CepNotAvailableException(e);
				}
				cepType.setInContainer(component, allCeps);
			}

		} catch (CepNotAvailableException e) {
			LOG.error("Method " + actualMethod + " for the " + cepname + ".class not exists", e);
			throw e;
		} catch (SecurityException e) {
			LOG.error("Method " + actualMethod + " for the " + cepname + ".class not exists", e);
			throw new CepNotAvailableException(e);
		} catch (IllegalArgumentException e) {
			LOG.error("Method " + actualMethod + " for the " + cepname + ".class not exists", e);
			throw new CepNotAvailableException(e);
		} catch (InstantiationException e) {
			LOG.error("Method " + actualMethod + " for the " + cepname + ".class not exists", e);
			throw new CepNotAvailableException(e);
		}
		return classifierCeps;
	}
}
