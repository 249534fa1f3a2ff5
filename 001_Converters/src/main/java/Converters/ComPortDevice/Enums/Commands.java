package Converters.ComPortDevice.Enums;

/**
 * Command codes sent to the device, one byte each. Changing an existing number changes which
 * command the device receives, so new codes must take unused values between -128 and 127.
 */
public class Commands
{
    public static final byte COM_NO                 = 0; // Команд нет
    public static final byte COM_GET_DEV_INFO       = 1; // передаём информацию об устройстве
    public static final byte COM_GET_TEST_BYTE      = 2; // Команд читаем размеры для синхронизации
    public static final byte COM_VISIBLE_ICONS      = 3; // включаем отображение и мигание иконок
    public static final byte COM_GET_ID_CPU         = 4; // запрашиваем идентификатор CPU
    public static final byte COM_GET_SIGNATURE      = 5; // возвращаем сигнатуру программы
    public static final byte COM_USER_NAME          = 6; // записываем имя пользователя
    public static final byte COM_CHECK_READY        = 7; // Проверяем устройсво на готовность или занятость

    public static final byte COM_GET_LANG_INDEX     = 8; // записываем индех языка
    public static final byte COM_LANG_IN_DEV        = 9; // передаем языки на устройство

    public static final byte COM_DATE_TIME          = 10; // передаем с компьютера на устройство дату и время

    public static final byte COM_CLEAR_MYPRG        = 11; // очищаем список имен
    public static final byte COM_GET_LIST_COMPLEX   = 12; // Читаем список комплексов
    public static final byte COM_WR_LIST_COMPLEX    = 13; // записываем список комплексов
    public static final byte COM_CLEAR_COMPLEXES    = 14; // Удаляем все комплексы с устройства
    public static final byte COM_WR_FILE_PROGRAM    = 15; // записываем принятый файл в память устройства
    public static final byte COM_GET_FILE_PROGRAM   = 16; // ищем и отдаем имя файла по номеру
    public static final byte COM_DELETE_COMPLEX_FILE= 17; // Удаляем полностью комплекс по имени файла

    public static final byte COM_WRITE_PROTECT_FILE = 18; // включаем режим защиты программы для записи в память

    public static final byte COM_WRITE_FLASH        = 19; // запись FLASH
    public static final byte COM_ERASE_FLASH        = 20; // Очистка FLASH памяти по указанному адресу
    public static final byte COM_DEVICE_RESTART     = 21; // перезапускаем устройство

    public static final byte COM_GET_TYPE_APP       = 22; // запрос типа ПЗУ
    public static final byte COM_UPDATE_CONFIG      = 23; // передаем конфигурацию ПЗУ

    public static final byte COM_BOOTLOADER_VERSION = 24; // Запрос номера типа бутлоадера и config версии

    public static final byte COM_GET_TYPE_VERSION   = 25; // Запрос банка версии ПО

    public static final byte COM_READ_FILE_SESSION  = 26; // Чтение сессии
    public static final byte COM_WRITE_FILE_SESSION = 27; // Запись сессии

    public static final byte COM_MAKE_FOLDER        = 28; // Создание папки по имени

    public static final byte COM_WRITE_FILE         = 29; // запись файла по имени

    public static final byte COM_CHECK_FILE_FOLDER  = 30; // Проверка в папке наличия файла и/или другого имени папки

    public static final byte COM_DELETE_FILE        = 31; // Удаление файла

    /**
     * The numbering jumps from 31 to 34 and from 34 to 36. The skipped values are not defined in
     * this class.
     */
    public static final byte COM_GET_ADD_INFO       = 34; // Запрос дополнительной информации

    public static final byte COM_READ_FILE          = 36; // читаем файл по имени
}
